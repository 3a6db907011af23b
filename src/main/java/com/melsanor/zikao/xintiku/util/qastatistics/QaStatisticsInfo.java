/*
 * Holds one snapshot of device, app, user and runtime metrics (CPU, memory, traffic, current page
 * and time), and can be passed between components as a Parcelable. getInstance builds each
 * snapshot. It copies fixed device facts from static fields and loads the app name, version and
 * ANDROID_ID once into static caches. It then samples the runtime values afresh on every call.
 * writeToParcel and the Parcel constructor must keep the same field order and types.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenvetia.core.IKeepEntity;
import com.zenvetia.core.AppLifecycleTracker;
import com.zenvetia.core.utils.DateUtils;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.VersionUtils;

public class QaStatisticsInfo implements Parcelable,IKeepEntity{
    /**
     * Defaults to "android"; only setOs or a Parcel replaces it.
     */
    private String os = "android";
    private String os_version;
    private String device;
    private String app_name;
    private String app_version;
    private String tel;
    private String page;//当前页面名称
    private String time;//当前时间

    private double cpu;//占用百分比
    private double memory;//占用内存 mb
    private double flow;//消耗流量 kb
    /**
     * fps, leak and battery are not filled by getInstance and stay 0 until their setters run.
     */
    private double fps;//statistics采用fps 上传

    private double leak;//内存泄漏
    private int battery;//电量 使用百分比
    private String device_no;//设备号 android_id

    /**
     * Computed once at class load and shared by every snapshot.
     */
    private static String mOs_version = String.valueOf(Build.VERSION.SDK_INT);
    /**
     * Brand and model are joined with no separator.
     */
    private static String mDevice = Build.BRAND + Build.MODEL;
    /**
     * Filled lazily by getInstance and kept for all later snapshots.
     */
    private static String mApp_name;
    private static String mApp_version;
    private static String mDevice_no;

    /**
     * Private no-argument constructor, so instances come from getInstance or the Parcel
     * constructor.
     */
    private QaStatisticsInfo(){

    }
    /**
     * Returns a new object on every call; only the static strings are shared between calls.
     */
    public static QaStatisticsInfo getInstance(Context context){
        // TextUtils.isEmpty treats null and "" alike, so an empty lookup is retried on the next
        // call.
        if (TextUtils.isEmpty(mApp_name)){
            mApp_name = VersionUtils.getAppName(context);
        }
        if (TextUtils.isEmpty(mApp_version)){
            mApp_version = VersionUtils.getAppVersion(context);
        }
        if (TextUtils.isEmpty(mDevice_no)){
            // ANDROID_ID is read from secure settings and cached like the app name and version.
            mDevice_no = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        QaStatisticsInfo qaStatisticsInfo = new QaStatisticsInfo();
        // The OS version is the SDK_INT number as text, for example "30".
        qaStatisticsInfo.setOs_version(mOs_version);
        qaStatisticsInfo.setDevice(mDevice);
        qaStatisticsInfo.setApp_name(mApp_name);
        qaStatisticsInfo.setApp_version(mApp_version);
        // The phone number is fetched on every call and is not cached.
        qaStatisticsInfo.setTel(AccountUtils.getPhoneNum(context));
        qaStatisticsInfo.setTime(DateUtils.formatTime(System.currentTimeMillis()));

        // These four values are sampled afresh on each call and are not cached.
        qaStatisticsInfo.setCpu(CpuUsage.getCpuUsage());
        qaStatisticsInfo.setMemory(MemoryUtil.getMemoryMb(context));
        // Traffic is looked up by this app's Linux uid.
        qaStatisticsInfo.setFlow(TrafficUtil.getTrafficKb(context.getApplicationInfo().uid, null));
        qaStatisticsInfo.setPage(AppLifecycleTracker.getCurrentActivityName());
        qaStatisticsInfo.setDevice_no(mDevice_no);
        return qaStatisticsInfo;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_version() {
        return app_version;
    }

    public int getBattery() {
        return battery;
    }

    public double getCpu() {
        return cpu;
    }

    public String getDevice() {
        return device;
    }

    public String getDevice_no() {
        return device_no;
    }

    public double getFlow() {
        return flow;
    }

    public double getFps() {
        return fps;
    }

    public double getLeak() {
        return leak;
    }

    public double getMemory() {
        return memory;
    }

    public String getOs() {
        return os;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPage() {
        return page;
    }

    public String getTel() {
        return tel;
    }

    public String getTime() {
        return time;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setCpu(double cpu) {
        this.cpu = cpu;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public void setFlow(double flow) {
        this.flow = flow;
    }

    public void setFps(double fps) {
        this.fps = fps;
    }

    public void setLeak(double leak) {
        this.leak = leak;
    }

    public void setMemory(double memory) {
        this.memory = memory;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Lists all fifteen fields, including tel and device_no.
     */
    @Override
    public String toString() {
        return "QaStatisticsInfo{" +
                "os='" + os + '\'' +
                ", os_version='" + os_version + '\'' +
                ", device='" + device + '\'' +
                ", app_name='" + app_name + '\'' +
                ", app_version='" + app_version + '\'' +
                ", tel='" + tel + '\'' +
                ", page='" + page + '\'' +
                ", time='" + time + '\'' +
                ", cpu=" + cpu +
                ", memory=" + memory +
                ", flow=" + flow +
                ", fps=" + fps +
                ", leak=" + leak +
                ", battery=" + battery +
                ", device_no='" + device_no + '\'' +
                '}';
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order and types must match the Parcel constructor read for read; battery is the
        // only int.
        dest.writeString(this.os);
        dest.writeString(this.os_version);
        dest.writeString(this.device);
        dest.writeString(this.app_name);
        dest.writeString(this.app_version);
        dest.writeString(this.tel);
        dest.writeString(this.page);
        dest.writeString(this.time);
        dest.writeDouble(this.cpu);
        dest.writeDouble(this.memory);
        dest.writeDouble(this.flow);
        dest.writeDouble(this.fps);
        dest.writeDouble(this.leak);
        dest.writeInt(this.battery);
        dest.writeString(this.device_no);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * value.
     */
    protected QaStatisticsInfo(Parcel in) {
        this.os = in.readString();
        this.os_version = in.readString();
        this.device = in.readString();
        this.app_name = in.readString();
        this.app_version = in.readString();
        this.tel = in.readString();
        this.page = in.readString();
        this.time = in.readString();
        this.cpu = in.readDouble();
        this.memory = in.readDouble();
        this.flow = in.readDouble();
        this.fps = in.readDouble();
        this.leak = in.readDouble();
        this.battery = in.readInt();
        this.device_no = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<QaStatisticsInfo> CREATOR = new Creator<QaStatisticsInfo>() {
        @Override
        public QaStatisticsInfo createFromParcel(Parcel source) {
            return new QaStatisticsInfo(source);
        }

        @Override
        public QaStatisticsInfo[] newArray(int size) {
            return new QaStatisticsInfo[size];
        }
    };
}
