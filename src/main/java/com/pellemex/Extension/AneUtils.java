/*
 * Static helpers that read facts about the installed app: its package name, its label and the text
 * of one config entry inside its own APK. Each helper catches its own checked exceptions and
 * returns null, or an empty string for file content, instead of throwing.
 */
package com.pellemex.Extension;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AneUtils {
    private static final String TAG = "AneUtils";

    /**
     * Synchronized on the class. Returns null if the package lookup fails.
     */
    public static synchronized String getPackageName(Context context) {

        String packageName = null;

        try {
            PackageManager pm = context.getPackageManager();
            // The package is looked up by the context's own name, so the result normally equals
            // context.getPackageName().
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            packageName = pi.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    //读取应用名称
    public static String getAppName(Context context) {
        String appName = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // labelRes is the resource id of the application label, and it is resolved in the
            // current locale.
            int id_app_name = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(id_app_name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }



    //读取安装包内 assets/assets/config/toutiao.txt 的内容
    public static String getFileContent(Context context) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        // sourceDir is the path of the installed base APK, which is read as an ordinary zip
        // archive.
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        StringBuilder result = new StringBuilder();


        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)entries.nextElement();
                // This is a prefix match. The first entry whose name starts with the path is used,
                // and the loop stops after it at the break below.
                if(entry.getName().startsWith("assets/assets/config/toutiao.txt")){
                    // Entries of size 0 or of unknown size (-1) are skipped, so the result stays
                    // "".
                    if(entry.getSize()>0){
                    BufferedReader br=new BufferedReader(new InputStreamReader(zipfile.getInputStream(entry)));

                    String line;
                    do{
                        line=br.readLine();
                        if (line==null) {
                            break;
                        }
                        Log.e(TAG,"loginConfig:"+line);
                        // Lines are joined without separators, so the content "a\nb" gives "ab".
                        result.append(line);
                    }while(true);
                    br.close();
                    }

                    break;
                }
            }

            // The finally block still closes the zip after this return.
            return result.toString();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only after an IOException.
        return "";

    }



















}
