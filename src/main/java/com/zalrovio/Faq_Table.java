/*
 * Holds one FAQ row, with the question and answer in English and Hindi, an image attachment name
 * and the date it was added, for MyDBHandler to store and return. With the default Hindi language
 * the home list shows the Hindi question, prefixed with "FAQ > ".
 */
package com.zalrovio;

public class Faq_Table {

    private int id;
    private String question;
    private String question_hindi;
    private String answer;
    private String answer_hindi;
    private String image_attachment;
    private String addeddate;

    public void setID(int id){
        this.id = id;
    }
    public int getID(){
        return this.id;
    }
    public void setQuestion(String question){
        this.question = question;
    }
    public String getQuestion(){
        return this.question;
    }
    public void setQuestionHindi(String question_hindi){
        this.question_hindi = question_hindi;
    }
    public String getQuestionHindi(){
        return this.question_hindi;
    }
    public void setAnswer(String answer){
        this.answer = answer;
    }
    public String getAnswer(){
        return this.answer;
    }
    public void setAnswerHindi(String answer_hindi){
        this.answer_hindi = answer_hindi;
    }
    public String getAnswerHindi(){
        return this.answer_hindi;
    }
    public void setImageAttachment(String image_attachment){
        this.image_attachment = image_attachment;
    }
    public String getImageAttachment(){
        return this.image_attachment;
    }
    /**
     * Spelled setAddeddate and getAddeddate here, unlike setAddedDate in the other table classes,
     * so callers must use this casing.
     */
    public void setAddeddate(String addeddate){
        this.addeddate = addeddate;
    }
    public String getAddeddate(){
        return this.addeddate;
    }
}
