/*
 * Seeds rows through MyDBHandler's add methods with fixed, predictable fields, so that tests can
 * later match a sync answer or a post against them.
 */
package com.zalrovio;

/** Rows stored through MyDBHandler, as the sync stores them. */
class TestData {

    static void crop(MyDBHandler db, int id, String name, String nameHindi) {
        Crop_Table crop = new Crop_Table();
        crop.setID(id);
        crop.setCropname(name);
        crop.setCropnameHindi(nameHindi);
        // The thumbnail is derived from the id, e.g. id 2 gives crop2.png; the date is only well
        // formed for ids 1 to 9, since id 12 would give "2024-01-012 10:00:00".
        crop.setThumbimage("crop" + id + ".png");
        crop.setAddedDate("2024-01-0" + id + " 10:00:00");
        db.addCrop(crop);
    }

    static void cropDetail(MyDBHandler db, int id, int cropid, String heading, String headingHindi) {
        Crop_Details_Table detail = new Crop_Details_Table();
        detail.setID(id);
        detail.setCropid(cropid);
        detail.setHeading(heading);
        detail.setHeadingHindi(headingHindi);
        detail.setDescription("<b>" + heading + "</b> text");
        detail.setDescriptionHindi(headingHindi + " पाठ");
        detail.setThumbimage("");
        detail.setAddedDate("2024-01-01 10:00:00");
        db.addCropDetails(detail);
    }

    static void query(MyDBHandler db, String text, String answer) {
        // No ID is set; the tests that make a single insert refer to that row as id 1.
        Query_Table query = new Query_Table();
        query.setQuery(text);
        query.setAnswer(answer);
        db.addQuery(query);
    }
}
