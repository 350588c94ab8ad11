// Stand-in for the Baidu location SDK's LocationClientOption: the settings of a location request.
package com.baidu.location;

/**
 * Stores each setting with no effect; its mode enum lacks Baidu's Battery_Saving and
 * Device_Sensors.
 */
public class LocationClientOption {
	public enum LocationMode { Hight_Accuracy }

	LocationMode mode;
	String coorType;
	int scanSpan;
	boolean needAddress;
	boolean openGps;
	boolean locationNotify;
	boolean ignoreKillProcess;
	boolean ignoreCacheException;

	public void setLocationMode(LocationMode mode) { this.mode = mode; }
	public void setCoorType(String coorType) { this.coorType = coorType; }
	public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
	public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
	public void setOpenGps(boolean openGps) { this.openGps = openGps; }
	public void setLocationNotify(boolean locationNotify) { this.locationNotify = locationNotify; }
	public void setIgnoreKillProcess(boolean ignoreKillProcess) { this.ignoreKillProcess = ignoreKillProcess; }
	public void SetIgnoreCacheException(boolean ignoreCacheException) { this.ignoreCacheException = ignoreCacheException; }
}
