/*
 * Holds one row of the app's configuration: the device id, the app name, the about and contact
 * texts in English and Hindi with their attachments, two image names and the date the row was
 * added. It has no logic of its own; MyDBHandler fills it and reads it back, and MyDBHandlerTest
 * shows that a new database file gets exactly one such row.
 */
package com.zalrovio;

public class Config_Table {

    private int id;
    /**
     * Stays null in a freshly created database until MyDBHandler.updateConfigDeviceId stores one,
     * so callers of the handler's getConfigDeviceId must expect null before the first store.
     */
    private String deviceId;
    private String appname;
    private String aboutus;
    private String aboutus_hindi;
    private String aboutus_attachment;
    private String contactus;
    private String contactus_hindi;
    private String contactus_attachment;
    private String imageleft;
    private String imageright;
    /**
     * Set for the seeded row when the database is created, so getConfigRecord().getAddedDate()
     * already has a value on a fresh install.
     */
    private String addeddate;

    public void setID(int id){
        this.id = id;
    }
    public int getID(){
        return this.id;
    }
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }
    public String getDeviceId(){
        return this.deviceId;
    }
    public void setAppname(String appname){
        this.appname = appname;
    }
    public void setAboutus(String aboutus){
        this.aboutus = aboutus;
    }
    public String getAboutus(){
        return this.aboutus;
    }
    public void setAboutusHindi(String aboutus_hindi){
        this.aboutus_hindi = aboutus_hindi;
    }
    public String getAboutusHindi(){
        return this.aboutus_hindi;
    }
    public void setAboutusAttachment(String aboutus_attachment){
        this.aboutus_attachment = aboutus_attachment;
    }
    public String getAboutusAttachment(){
        return this.aboutus_attachment;
    }
    public void setContactus(String contactus){
        this.contactus = contactus;
    }
    public String getContactus(){
        return this.contactus;
    }
    public void setContactusHindi(String contactus_hindi){
        this.contactus_hindi = contactus_hindi;
    }
    public String getContactusHindi(){
        return this.contactus_hindi;
    }
    public void setContactusAttachment(String contactus_attachment){
        this.contactus_attachment = contactus_attachment;
    }
    public String getContactusAttachment(){
        return this.contactus_attachment;
    }
    public void setImageleft(String imageleft){
        this.imageleft = imageleft;
    }
    public void setImageright(String imageright){
        this.imageright = imageright;
    }
    public void setAddedDate(String addeddate){
        this.addeddate = addeddate;
    }
    public String getAddedDate(){
        return this.addeddate;
    }
}
