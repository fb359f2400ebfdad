/*
 * A maintenance request that adds a password, an acId, a service type, the current mileage and an
 * appointment date to the inherited username and company code. All values are plain strings set by
 * one constructor, with no parsing or format check anywhere in the class.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class MaintainRequestModel extends RequestCommonModel {

    private String password;
    private String acId;
    private String serviceType;
    /**
     * Mileage and appointment date are kept as strings, so any text is accepted and nothing here
     * checks that they hold a number or a date.
     */
    private String currentMileage;
    private String appointmentDate;

    /**
     * All seven parameters are Strings, in the order username, password, acId, serviceType,
     * currentMileage, appointmentDate, companyCode, so a misordered call compiles and stores
     * values in the wrong fields.
     */
    public MaintainRequestModel(String username, String password, String acId, String serviceType, String currentMileage,
            String appointmentDate, String companyCode) {
        this.username = username;
        this.password = password;
        this.acId = acId;
        this.serviceType = serviceType;
        this.currentMileage = currentMileage;
        this.appointmentDate = appointmentDate;
        this.companyCode = companyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(String currentMileage) {
        this.currentMileage = currentMileage;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

}
