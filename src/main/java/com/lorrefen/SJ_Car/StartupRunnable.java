/*
 * Loads the list of open cities into homePrefs and then leaves the greeting screen for either the
 * guide or the main screen. A failed request or parse only prints the error. Navigation and
 * finishing the greeting activity happen regardless of the request's outcome.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.content.SharedPreferences;


import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class StartupRunnable implements Runnable {
    final GreetActivity activity;

    StartupRunnable(GreetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        String result;
        try {
            result = this.activity.helper.request(
                    "http://www.service-host.example/index.php/appService/getOpenCity",
                    new HashMap(), this.activity);
            if ((result != null) && (1 == new JSONObject(result).getInt("response"))) {
                JSONArray cityArray = new JSONObject(result).getJSONArray("return");
                SharedPreferences.Editor editor = this.activity.homePrefs.edit();
                // Example: a reply with two cities stores num as 2 plus city1, city_id1, city2 and
                // city_id2; keys from an earlier longer list are not removed, so num marks which
                // ones are current.
                editor.putString("num",
                        String.valueOf(cityArray.length()));
                int index = 0;
                // keys are numbered from 1
                while (index < cityArray.length()) {

                    JSONObject cityObject = (JSONObject) cityArray.opt(index);
                    editor.putString(("city" + (index + 1)),
                            cityObject.getString("city"));
                    editor.putString(("city_id" + (index + 1)),
                            cityObject.getString("id"));
                    editor.commit();
                    ++index;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // firststart defaults to true, so only the first launch sees the guide; the flag is
        // cleared before the guide starts.
        if (this.activity.pdPrefs.getBoolean("firststart", true))
        {
            this.activity.prefsEditor = this.activity.pdPrefs.edit();
            this.activity.prefsEditor.putBoolean("firststart", false);
            this.activity.prefsEditor.commit();
            Intent guideIntent = new Intent(this.activity, GuideActivity.class);
            this.activity.startActivity(guideIntent);
        } else {
            Intent mainIntent = new Intent(this.activity, MainActivity.class);
            // The gx extra is set to 1 on this path only.
            mainIntent.putExtra("gx", "1");
            this.activity.startActivity(mainIntent);
        }

        AppManager.getInstance().finishActivity(this.activity);
    }
}
