/*
 * Prints the fixed version string "1.0.10" to standard output.
 */
package com.evvetro.baidu;

public class GetVersionCode {

    public static void main(String[] args){
            System.out.println("1.0.10");
    }
}
