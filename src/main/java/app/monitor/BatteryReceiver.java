/*
 * Receives battery broadcasts for the changed, low and okay actions and keeps the raw level and
 * scale from each one. It converts them to a percentage and the temperature to whole degrees, then
 * passes both to the optional listener. Broadcasts with any other action are ignored.
 */
package app.monitor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.bridge2.MathUtils;

import checks.NullChecks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class BatteryReceiver extends BroadcastReceiver
{
    /**
     * Built in the constructor with exactly the three actions that onReceive accepts.
     */
    public final IntentFilter intentFilter;
    public int batteryLevel;
    public int batteryScale;
    /**
     * Receives (percent, whole degrees) after each handled broadcast; while null, readings are
     * stored but nobody is told.
     */
    public Function2<Integer, Integer, Unit> listener;

    public BatteryReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        this.intentFilter = intentFilter;
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        intentFilter.addAction("android.intent.action.BATTERY_LOW");
        intentFilter.addAction("android.intent.action.BATTERY_OKAY");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        NullChecks.checkParameter("context", context);
        NullChecks.checkParameter("intent", intent);
        String action = intent.getAction();
        if ("android.intent.action.BATTERY_CHANGED".equals(action) || "android.intent.action.BATTERY_LOW".equals(action) || "android.intent.action.BATTERY_OKAY".equals(action)) {
            this.batteryLevel = intent.getIntExtra("level", 0);
            // The scale defaults to 100 when the extra is missing, so the level then reads
            // directly as a percentage.
            this.batteryScale = intent.getIntExtra("scale", 100);
            // The temperature extra is given in tenths of a degree.
            int temperature = MathUtils.roundToInt(intent.getIntExtra("temperature", 0) * 0.1f);
            // Float math keeps the fraction until rounding; for example, level 45 with scale 50
            // gives 4500 / 50 = 90.0.
            int percent = MathUtils.roundToInt((this.batteryLevel * 100.0f) / this.batteryScale);
            // Read into a local so the null check and the call use the same reference.
            Function2<Integer, Integer, Unit> listener = this.listener;
            if (listener != null) {
                listener.invoke(percent, temperature);
            }
        }
    }
}
