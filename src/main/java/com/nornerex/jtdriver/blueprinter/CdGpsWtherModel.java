/*
 * Carries one temperature or GPS record; when a print job is parsed, Gson fills one of these per
 * element of temparetureViewBOs. Gson matches JSON keys to these field names, not to the accessor
 * names, and the match is case-sensitive. Each field is independent; no accessor checks, converts
 * or derives a value. In the printer module, records supply carNo, deviceNo, probeNum,
 * devTempDateTime and temperature.
 */
package com.nornerex.jtdriver.blueprinter;

public class CdGpsWtherModel {
    //温度上限
    private String temperaTure;
    /**
     * temperaTure and temperature differ only in letter case, so they bind to two different JSON
     * keys; printTemp reads temperature, not this one.
     */
    public String getTemperaTure() {
        return temperaTure;
    }

    public void setTemperaTure(String temperaTure) {
        this.temperaTure = temperaTure;
    }

    //平均温度
    private String avgTempareture;
    //地址
    private String place;
    /**
     * avgTempareture is a String field separate from the Double avgTemperature further down; each
     * takes its own JSON key.
     */
    public String getAvgTempareture() {
        return avgTempareture;
    }

    public void setAvgTempareture(String avgTempareture) {
        this.avgTempareture = avgTempareture;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
    //温度编码
    private String tmpPmCode;

    /**
     * tmpPmCode and pmCode are separate fields bound to separate keys.
     */
    public String getTmpPmCode() {
        return tmpPmCode;
    }

    public void setTmpPmCode(String tmpPmCode) {
        this.tmpPmCode = tmpPmCode;
    }
    //车ID
    private String carId;
    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    //设备ID
    private String deviceId;
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    //探头编号
    private String probeNum;
    /**
     * printTemp prints a record only when deviceNo ends with this value, e.g. deviceNo T1002 with
     * probeNum 2; a null probeNum skips the record.
     */
    public String getProbeNum() {
        return probeNum;
    }

    public void setProbeNum(String probeNum) {
        this.probeNum = probeNum;
    }

    //探头名称
    private String probeName;
    public String getProbeName() {
        return probeName;
    }

    public void setProbeName(String probeName) {
        this.probeName = probeName;
    }
    //温度
    private String temperature;
    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
    //湿度
    private String probeDampNess;
    public String getProbeDampNess() {
        return probeDampNess;
    }

    public void setProbeDampNess(String probeDampNess) {
        this.probeDampNess = probeDampNess;
    }
    //探头状态
    private String probeStatus;
    public String getProbeStatus() {
        return probeStatus;
    }

    public void setProbeStatus(String probeStatus) {
        this.probeStatus = probeStatus;
    }


    //电压值
    private String voltage;
    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    //电池电量剩余
    private String elecValue;
    public String getElecValue() {
        return elecValue;
    }

    public void setElecValue(String elecValue) {
        this.elecValue = elecValue;
    }

    // 电池状态
    private String elecStatus;
    public String getElecStatus() {
        return elecStatus;
    }

    public void setElecStatus(String elecStatus) {
        this.elecStatus = elecStatus;
    }

    //温度ID
    private String devTempId;
    public String getDevTempId() {
        return devTempId;
    }

    public void setDevTempId(String devTempId) {
        this.devTempId = devTempId;
    }
    //温度采集时间
    private String devTempDateTime;
    /**
     * Printed as given in the time column of each row, with no parsing.
     */
    public String getDevTempDateTime() {
        return devTempDateTime;
    }

    public void setDevTempDateTime(String devTempDateTime) {
        this.devTempDateTime = devTempDateTime;
    }

    //设备名称
    private String devName;

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }
    //平均温度打印时间
    private String cCreateTime;

    /**
     * The accessor name keeps the lowercase c of the field; Gson uses the field name, so the JSON
     * key is cCreateTime.
     */
    public String getcCreateTime() {
        return cCreateTime;
    }

    public void setcCreateTime(String cCreateTime) {
        this.cCreateTime = cCreateTime;
    }
    //平均温度
    private Double avgTemperature;
    /**
     * Boxed Double, so an absent key leaves null rather than 0.0.
     */
    public Double getAvgTemperature() {
        return avgTemperature;
    }

    public void setAvgTemperature(Double avgTemperature) {
        this.avgTemperature = avgTemperature;
    }

    //运营商
    public void setJobId(int jobId) {
		this.jobId = jobId;
	}
	public int getJobId() {
		return jobId;
	}
	/**
	 * An int with no initializer, so a record whose JSON lacks jobId reads 0.
	 */
	private int jobId;
	//温度编码
	public void setPmCode(String pmCode) {
		this.pmCode = pmCode;
	}
	public String getPmCode() {
		return pmCode;
	}
	private String pmCode;
	//车牌号
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	public String getCarNo() {
		return carNo;
	}
	/**
	 * Only the first record's carNo reaches the printed header.
	 */
	private String carNo;

    // gps更新时间
    public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}
	public String getGpsTime() {
		return gpsTime;
	}
	private String gpsTime;

	// 速度 以Km/h为单位
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public String getSpeed() {
		return speed;
	}
	/**
	 * Speed, odometer, lon and lat are kept as strings; callers must parse them before any
	 * arithmetic.
	 */
	private String speed;

	// 里程数以m为单位
	public void setOdometer(String odometer) {
		this.odometer = odometer;
	}
	public String getOdometer() {
		return odometer;
	}
	private String odometer;

	// 经度
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getLon() {
		return lon;
	}
	private String lon;

	// 纬度
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLat() {
		return lat;
	}
	private String lat;

	// 方向类型
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getDirection() {
		return direction;
	}
	private String direction;

	// 状态
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
	private String status;

	//地址名称
	public void setPlacename(String placename) {
		this.placename = placename;
	}
	public String getPlacename() {
		return placename;
	}
	private String placename;

	// 省
	public void setProvice(String provice) {
		this.provice = provice;
	}
	public String getProvice() {
		return provice;
	}
	private String provice;

	// 城市
	public void setCity(String city) {
		this.city = city;
	}
	public String getCity() {
		return city;
	}
	private String city;

	// 县
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getDistrict() {
		return district;
	}
	private String district;

	// 道路名
	public void setRoadname(String roadname) {
		this.roadname = roadname;
	}
	public String getRoadname() {
		return roadname;
	}
	private String roadname;

	//温度1摄氏度单位
	private String temperature1;
	/**
	 * temperature1 to temperature4 are four independent fields, separate from temperature.
	 */
	public void setTemperature1(String temperature1) {
		this.temperature1 = temperature1;
	}
	public String getTemperature1() {
		return temperature1;
	}
	//温度2
	private String temperature2;
	public void setTemperature2(String temperature2) {
		this.temperature2 = temperature2;
	}
	public String getTemperature2() {
		return temperature2;
	}
	//温度3
	private String temperature3;
	public void setTemperature3(String temperature3) {
		this.temperature3 = temperature3;
	}
	public String getTemperature3() {
		return temperature3;
	}
	//温度4
	private String temperature4;
	public void setTemperature4(String temperature4) {
		this.temperature4 = temperature4;
	}
	public String getTemperature4() {
		return temperature4;
	}

	//终端编码
	public void setCode(String code) {
		this.code = code;
	}
	public String getCode() {
		return code;
	}
	private String code;

	//备注消息
	public void setMessage(String message) {
		this.message = message;
	}
	public String getMessage() {
		return message;
	}
	private String message;

	//消息来源
	public void setSource(String source) {
		this.source = source;
	}
	public String getSource() {
		return source;
	}
	private String source;

	//终端编号
	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}
	public String getDeviceNo() {
		return deviceNo;
	}
	/**
	 * printTemp uses deviceNo twice: from the first record for the header, and from every record
	 * as the string its probeNum must end with.
	 */
	private String deviceNo;

	//手机号
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMobile() {
		return mobile;
	}
	private String mobile;

	//记录状态0 正常 1删除
	public void setRecStatus(int recStatus) {
		this.recStatus = recStatus;
	}
	public int getRecStatus() {
		return recStatus;
	}
	/**
	 * An absent recStatus key leaves 0, which the comment above counts as normal.
	 */
	private int recStatus;

	//创建时间
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCreateTime() {
		return createTime;
	}
	private String createTime;
}
