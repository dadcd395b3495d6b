/*
 * Holds one print job as Gson parses it in the printer module: the time range and temperature
 * limits printed in the header, equipment numbers, and the list of records printed as rows. Each
 * value stays the string or array given in the JSON; nothing here checks or converts it.
 */
package com.nornerex.jtdriver.blueprinter;

import java.util.ArrayList;

public class AppGetTempEntity {

    private String temparetureStartTime; //开始时间
    private String temparetureEndTime; //结束时间
    /**
     * The limits are printed as plain text after their labels; a null limit prints as a blank, and
     * no reading is compared against them here.
     */
    private String temparetureUpperLimit; //温度上限
    private String temparetureLowerLimit;  //温度下限
    private String[] equipmentNos; //设备ID数组
    /**
     * Gson binds by field name, so the JSON key for this list is temparetureViewBOs, even though
     * the accessors below are named GpsTemparetureViewBOs.
     */
    private ArrayList<CdGpsWtherModel> temparetureViewBOs;//温湿度对象

    public String getTemparetureStartTime() {
        return temparetureStartTime;
    }

    public void setTemparetureStartTime(String temparetureStartTime) {
        this.temparetureStartTime = temparetureStartTime;
    }

    public String getTemparetureEndTime() {
        return temparetureEndTime;
    }

    public void setTemparetureEndTime(String temparetureEndTime) {
        this.temparetureEndTime = temparetureEndTime;
    }

    public String getTemparetureUpperLimit() {
        return temparetureUpperLimit;
    }

    public void setTemparetureUpperLimit(String temparetureUpperLimit) {
        this.temparetureUpperLimit = temparetureUpperLimit;
    }

    public String getTemparetureLowerLimit() {
        return temparetureLowerLimit;
    }

    public void setTemparetureLowerLimit(String temparetureLowerLimit) {
        this.temparetureLowerLimit = temparetureLowerLimit;
    }

    public String[] getEquipmentNos() {
        return equipmentNos;
    }

    public void setEquipmentNos(String[] equipmentNos) {
        this.equipmentNos = equipmentNos;
    }

    public ArrayList<CdGpsWtherModel> getGpsTemparetureViewBOs() {
        return temparetureViewBOs;
    }

    public void setGpsTemparetureViewBOs(ArrayList<CdGpsWtherModel> gpsTemparetureViewBOs) {
        this.temparetureViewBOs = gpsTemparetureViewBOs;
    }

}
