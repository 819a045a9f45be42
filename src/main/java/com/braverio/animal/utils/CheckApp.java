/*
 * Reports whether the package named by GAME_PACKAGE is installed: getPackageInfo succeeds for an
 * installed package and throws NameNotFoundException otherwise.
 */
package com.braverio.animal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckApp {

    private static final String GAME_PACKAGE = "com.mojang.minecraftpe";

    public static boolean isAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GAME_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
