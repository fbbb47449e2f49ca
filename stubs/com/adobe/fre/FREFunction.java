// Stand-in for the Adobe AIR runtime, which cannot be had here: a function ActionScript calls.
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
