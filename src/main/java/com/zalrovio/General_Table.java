/*
 * Holds one general content row, with its heading and description in English and Hindi, a
 * thumbnail name, an images string and the date it was added. It has the same shape as
 * Crop_Details_Table without a cropid, and it has no logic of its own.
 */
package com.zalrovio;

public class General_Table {

    private int id;
    private String heading;
    private String heading_hindi;
    private String description;
    private String description_hindi;
    private String thumbimage;
    /**
     * A second image field beside thumbimage, kept as one string with no parsing in this class.
     */
    private String images;
    private String addeddate;

    public void setID(int id){
        this.id = id;
    }
    public int getID(){
        return this.id;
    }
    public void setHeading(String heading){
        this.heading = heading;
    }
    public String getHeading(){
        return this.heading;
    }
    public void setHeadingHindi(String heading_hindi){
        this.heading_hindi = heading_hindi;
    }
    public String getHeadingHindi(){
        return this.heading_hindi;
    }
    public void setDescription(String description){
        this.description = description;
    }
    public String getDescription(){
        return this.description;
    }
    public void setDescriptionHindi(String description_hindi){
        this.description_hindi = description_hindi;
    }
    public String getDescriptionHindi(){
        return this.description_hindi;
    }
    public void setThumbimage(String thumbimage){
        this.thumbimage = thumbimage;
    }
    public String getThumbimage(){
        return this.thumbimage;
    }
    public void setImages(String images){
        this.images = images;
    }
    public String getImages(){
        return this.images;
    }
    public void setAddedDate(String addeddate){
        this.addeddate = addeddate;
    }
    public String getAddedDate(){
        return this.addeddate;
    }
}
