/*
 * Holds one query row, with its id, text, answer and the dates it was added and answered. It has
 * only plain getters and setters, with no checks or defaults beyond Java's.
 */
package com.zalrovio;

public class Query_Table {

    private int id;
    private String query;
    private String answer;
    private String addeddate;

    private String answeraddeddate;

    public void setID(int id){
        this.id = id;
    }

    public int getID(){
        return id;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAddedDate(String addeddate) {
        this.addeddate = addeddate;
    }

    public String getAnswerAddedDate() {
        return  answeraddeddate;
    }

    /**
     * The parameter is named addeddate, but it sets answeraddeddate, not the added date.
     */
    public void setAnswerAddedDate(String addeddate) {
        this.answeraddeddate = addeddate;
    }

    public String getAddedDate() {
        return addeddate;
    }
}
