// Stand-in for the Baidu location SDK (not served by any registry): the options LocationClient
// takes. Only the scan span changes what the stand-in does; the rest are kept and answered back.
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private String addrType;
    private String coorType;
    private int scanSpan;
    private boolean cacheDisabled;
    private int poiNumber;
    private int poiDistance;
    private boolean poiExtraInfo;

    public LocationClientOption() {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public String getAddrType() {
        return addrType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    /** Milliseconds between fixes while the client is started; below 1000 means no repeat. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void disableCache(boolean disable) {
        this.cacheDisabled = disable;
    }

    public boolean isCacheDisabled() {
        return cacheDisabled;
    }

    public void setPoiNumber(int poiNumber) {
        this.poiNumber = poiNumber;
    }

    public int getPoiNumber() {
        return poiNumber;
    }

    public void setPoiDistance(int poiDistance) {
        this.poiDistance = poiDistance;
    }

    public int getPoiDistance() {
        return poiDistance;
    }

    public void setPoiExtraInfo(boolean poiExtraInfo) {
        this.poiExtraInfo = poiExtraInfo;
    }

    public boolean getPoiExtraInfo() {
        return poiExtraInfo;
    }
}
