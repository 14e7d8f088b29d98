/*
 * Holds a job certification record: company address, position, years worked, certificate photo and
 * a result code, each with a plain getter and setter.
 */
package com.talrera.dmlove.net.bean.recognize;

public class PositionRecognize {

    private String companyAddr;// --公司地址
    private String workPosition;// --认证职位
    private int workAge;// --工作年限
    private String photo;// --证件照
    /**
     * The setter stores any int. The documented states are 1, 2 and 3, and the field is 0 before a
     * value is set.
     */
    private int result;// --位置为空是 申请 :1； 正在审核:2； 审核通过:3


    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getWorkPosition() {
        return workPosition;
    }

    public void setWorkPosition(String workPosition) {
        this.workPosition = workPosition;
    }

    public int getWorkAge() {
        return workAge;
    }

    public void setWorkAge(int workAge) {
        this.workAge = workAge;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
