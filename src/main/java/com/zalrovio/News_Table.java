/*
 * Holds one news record as it moves between the server response, the database and the news list:
 * id, titles and descriptions in two languages, comma-separated attachment names and the added
 * date.
 */
package com.zalrovio;

public class News_Table {

    public News_Table(){
    }

    /**
     * Filled from the response's id field; the five-argument constructor leaves it at 0.
     */
    private int id;
    private String title;
    private String title_hindi;
    private String description;
    private String description_hindi;
    /**
     * Comma-separated file names; only setImageAttachment sets it, and neither constructor does.
     */
    private String image_attachment;

    public String getImageAttachment() {
        return image_attachment;
    }

    public void setImageAttachment(String image_attachment) {
        this.image_attachment = image_attachment;
    }

    /**
     * Sets every field except the attachment list.
     */
    public News_Table(int id, String title, String title_hindi, String description, String description_hindi, String addeddate) {
        this.id = id;
        this.title = title;
        this.title_hindi = title_hindi;
        this.description = description;
        this.description_hindi = description_hindi;
        this.addeddate = addeddate;
    }

    /**
     * Kept as the text received and shown before the title in the news list.
     */
    private String addeddate;

    /**
     * For records with no known id: id stays 0 and the attachment list stays null.
     */
    public News_Table(String title, String title_hindi, String description, String description_hindi, String addeddate) {
        this.addeddate = addeddate;
        this.title = title;
        this.description = description;
        this.description_hindi = description_hindi;
        this.title_hindi = title_hindi;

    }

    public void setID(int id){
        this.id = id;
    }
    public int getID(){
        return this.id;
    }

    public void setTitle(String title){
        this.title = title;
    }
    public void setTitleHindi(String title_hindi){
        this.title_hindi = title_hindi;
    }
    public String getTitle(){
        return this.title ;
    }
    public String getTitleHindi(){
        return this.title_hindi;
    }
    public void setDescription(String description){
        this.description = description;
    }
    public void setDescriptionHindi(String description_Hindi){
        this.description_hindi = description_Hindi;
    }
    public String getDescription(){
        return this.description;
    }
    public String getDescriptionHindi(){
        return this.description_hindi;
    }
    public void setAddeddate(String addeddate){
        this.addeddate = addeddate;
    }
    public String getAddeddate(){
        return this.addeddate;
    }

}
