/*
 * Reads appVersionConf.properties from the app's assets; if opening or parsing fails, the stack
 * trace is printed and whatever was loaded, possibly nothing, is returned.
 */
package com.tx.appversionmanagerlib.config;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class AppConfigLoader {
    public static Properties loadProperties(Context c){
        Properties properties=new Properties();
        try {
            InputStream inputStream = c.getAssets().open("appVersionConf.properties");
            properties.load(inputStream);
        }catch (Exception e){
            e.printStackTrace();
        }
        return properties;
    }

}
