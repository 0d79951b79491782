/*
 * Holds one crop row, with its name in English and Hindi, a thumbnail name and the date it was
 * added, for MyDBHandler to fill.
 */
package com.zalrovio;

public class Crop_Table {

    /**
     * Sent as the cropid extra to Ajwain1 and matched against Crop_Details_Table's cropid.
     */
    private int id;
    private String cropname;
    private String cropname_hindi;
    private String thumbimage;
    private String addeddate;

    public void setID(int id){
        this.id = id;
    }
    public int getID(){
        return this.id;
    }
    public void setCropname(String cropname){
        this.cropname = cropname;
    }
    public String getCropname(){
        return this.cropname;
    }
    public void setCropnameHindi(String cropname_hindi){
        this.cropname_hindi = cropname_hindi;
    }
    public String getCropnameHindi(){
        return this.cropname_hindi;
    }
    public void setThumbimage(String thumbimage){
        this.thumbimage = thumbimage;
    }
    public String getThumbimage(){
        return this.thumbimage;
    }
    public void setAddedDate(String addeddate){
        this.addeddate = addeddate;
    }
    public String getAddedDate(){
        return this.addeddate;
    }
}
