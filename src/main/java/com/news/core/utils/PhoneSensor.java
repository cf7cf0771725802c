/*
 * Collects gyroscope, magnetic-field and accelerometer readings, plus values from the battery
 * broadcast, into fields of one instance, and derives orientation angles in degrees from the
 * accelerometer and magnetic data. Callers construct it with a Context, call init() to look up the
 * default sensors, then registerListener() to start sensor updates and the battery receiver, and
 * finally unRegisterListener() to stop both. Without init() the sensor fields stay null, so
 * registerListener() registers only the battery receiver. The getters return whatever the
 * callbacks stored last: null arrays, "" strings or 0 before the first event.
 */
package com.news.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;

/**
 * 获取手机传感器相关信息，如温度，角度等
 *
 */
public class PhoneSensor {

    private Context context = null;

    private SensorManager mSensorManager = null;

    private Sensor gyroscope = null;

    private Sensor magnetic = null;

    private Sensor accelerometer = null;

    /**
     * Holds the values array of the latest accelerometer event itself, not a copy.
     */
    private float[] accelerometerValue;

    private float[] magneticValue;

    private float[] gyroscopeValue;

    /**
     * Azimuth, pitch and roll in degrees, replaced by a new array on each calculateOrientation()
     * run that has both inputs.
     */
    private float[] compassValue;

    /**
     * Holds the "level" extra of the last battery broadcast, 0 until one arrives.
     */
    private int voltage;

    /**
     * Whole degrees Celsius: the extra is in tenths and is truncated by integer division, so 357
     * becomes 35.
     */
    private int temperature;

    private int status;

    /**
     * A single listener serves all three sensors and tells them apart by sensor type.
     */
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent e) {
            if (e.sensor.getType() == Sensor.TYPE_GYROSCOPE) { // 回转仪
                gyroscopeValue = e.values;
            } else if (e.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) { // 磁场
                magneticValue = e.values;
            } else if (e.sensor.getType() == Sensor.TYPE_ACCELEROMETER) { // 加速器
                accelerometerValue = e.values;
                // Orientation is recomputed only on accelerometer events, using the latest
                // magnetic values. Magnetic events alone do not update compassValue.
                calculateOrientation();
            }

        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so this receiver gets the current battery
     * state as soon as it is registered.
     */
    private BroadcastReceiver myBatteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            voltage = intent.getIntExtra("level", 0);
            temperature = intent.getIntExtra("temperature", 0) / 10;
            status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        }
    };

    public PhoneSensor(Context context) {
        this.context = context;
    }

    /**
     * Returns this so that creation and lookup can be chained, as in new PhoneSensor(ctx).init().
     */
    public PhoneSensor init() {
        initSensor();
        return this;
    }

    public float[] getGyroscope() {
        return gyroscopeValue;
    }

    /**
     * Joins the first three components with commas, such as "0.1,-0.2,9.8", or returns "" before
     * the first gyroscope event.
     */
    public String getGyroscopeStr() {
        if (gyroscopeValue == null) {
            return "";
        }
        return gyroscopeValue[0] + "," + gyroscopeValue[1] + "," + gyroscopeValue[2];
    }

    public float[] getMagnetic() {
        return magneticValue;
    }

    public String getMagneticStr() {
        if (magneticValue == null) {
            return "";
        }
        return magneticValue[0] + "," + magneticValue[1] + "," + magneticValue[2];
    }

    public float[] getCompass() {
        return compassValue;
    }

    public String getCompassStr() {
        if (compassValue == null) {
            return "";
        }
        return compassValue[0] + "," + compassValue[1] + "," + compassValue[2];
    }

    public int getBatteryTemperature() {
        return temperature;
    }

    private void initSensor() {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        gyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Each sensor that is present is registered at SENSOR_DELAY_NORMAL, and each missing one is
     * only logged. The battery receiver is registered in every case.
     */
    public void registerListener() {
        LogUtil.info("<传感器>注册监听");
        if (gyroscope == null) {
            LogUtil.info("gyroscope 传感器为空");
        } else {
            mSensorManager.registerListener(mSensorEventListener, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (magnetic == null) {
            LogUtil.info("magnetic 传感器为空");
        } else {
            mSensorManager.registerListener(mSensorEventListener, magnetic, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (accelerometer == null) {
            LogUtil.info("accelerometer 传感器为空");
        } else {
            mSensorManager.registerListener(mSensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        registerBattery();
    }

    /**
     * Must follow registerListener(), because unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    public void unRegisterListener() {
        LogUtil.info("<传感器>注销监听");
        if (gyroscope != null) {
            mSensorManager.unregisterListener(mSensorEventListener, gyroscope);
        }
        if (magnetic != null) {
            mSensorManager.unregisterListener(mSensorEventListener, magnetic);
        }
        if (accelerometer != null) {
            mSensorManager.unregisterListener(mSensorEventListener, accelerometer);
        }
        context.unregisterReceiver(myBatteryReceiver);

    }

    public void registerBattery() {
        context.registerReceiver(this.myBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void calculateOrientation() {
        // Nothing is computed until both an accelerometer reading and a magnetic reading have
        // arrived.
        if (accelerometerValue == null || magneticValue == null) {
            return;
        }
        float[] values = new float[3];
        float[] R = new float[9];
        // R receives the 3x3 rotation matrix. The inclination matrix is not requested, hence the
        // null.
        SensorManager.getRotationMatrix(R, null, accelerometerValue, magneticValue);
        // Fills values with azimuth, pitch and roll in radians.
        SensorManager.getOrientation(R, values);

        // 经过SensorManager.getOrientation(R, values);得到的values值为弧度
        // 转换为角度
        values[0] = (float) Math.toDegrees(values[0]);
        values[1] = (float) Math.toDegrees(values[1]);
        values[2] = (float) Math.toDegrees(values[2]);
        compassValue = values;
    }

}
