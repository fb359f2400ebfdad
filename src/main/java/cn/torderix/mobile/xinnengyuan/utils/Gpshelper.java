/*
 * Looks up the device's last cached location through a coarse, low-power provider and returns
 * latitude or longitude as text, or "0" on any failure. Each getter repeats the whole lookup and
 * overwrites the shared lm, ct, provider and loc fields. Only getLongitude stores the fix
 * timestamp in time, so getTime reports a real fix only after a successful getLongitude; until
 * then it formats 0, which is the epoch in the device's time zone.
 */
package cn.torderix.mobile.xinnengyuan.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import cn.torderix.mobile.xinnengyuan.model.Position;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取位置信息辅助类
 */
public class Gpshelper {
    private LocationManager lm;
    private Criteria ct;
    private Location loc;
    private String provider;
    
    private long time = 0;
    
    Position result=new Position();

    /**
     * 获取当前纬度
     *
     * @param context
     * @return 当前纬度，获取失败时为"0"
     */
    public String getLatitude(Context context) {
        String s;
        try {

            // 获取系统的LocationManager对象
            lm = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            ct = new Criteria();
            ct.setAccuracy(Criteria.ACCURACY_COARSE);
            ct.setPowerRequirement(Criteria.POWER_LOW);
            // 获取能提供位置信息的provider
            provider = lm.getBestProvider(ct, true);
            // 获取最近的一次位置，速度更快，但不保证为最新
            loc = lm.getLastKnownLocation(provider);
            // 纬度
            s = "" + loc.getLatitude();
        } catch (NullPointerException e) {
            e.printStackTrace();
            s = "0";
        } catch (Exception e) {
            e.printStackTrace();
            s = "0";
        }
        return s;
    }

    /**
     * 获取当前经度
     *
     * @param context
     * @return 当前经度，获取失败时为"0"
     */
    public String getLongitude(Context context) {
        String s;
        try {

            // 获取系统的LocationManager对象
            lm = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            ct = new Criteria();
            ct.setAccuracy(Criteria.ACCURACY_COARSE);
            ct.setPowerRequirement(Criteria.POWER_LOW);
            // 获取能提供位置信息的provider
            provider = lm.getBestProvider(ct, true);

            // 获取最近的一次位置，速度更快，但不保证为最新
            loc = lm.getLastKnownLocation(provider);

            // The timestamp is saved before the longitude is read, so a failed read leaves time at
            // its previous value.
            time = loc.getTime();

            // 经度
            s = "" + loc.getLongitude();

        } catch (NullPointerException e) {
            e.printStackTrace();
            s = "0";
        } catch (Exception e) {
            e.printStackTrace();
            s = "0";
        }

        return s;
    }

    public String getTime(){
        // The format uses the device's default time zone; for example, time 0 shows as 1970-01-01
        // 08:00:00 under UTC+8.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        String s_time = sdf.format(new Date(time));
        return s_time;
    }

}
