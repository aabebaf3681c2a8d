/*
 * Holds one row of data as plain strings with no-argument construction, getters, setters and no
 * checks. In the shown code only strId and strText are set, from the "id" and "name" keys of the
 * response parsed in HomeActivity, and the adapter reads them back.
 */
package com.galderia.whatsappstatus;

public class CatogoryModel {

    /**
     * Fields are package-private and start as null. strText holds either status text or an image
     * URL, which the adapter tells apart by looking for ".jpg" or ".png".
     */
    String strId,strImage,strPrice_in,strPrice_us,strText,strfree_id,strfree_name;

    public CatogoryModel() {
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getStrImage() {
        return strImage;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }

    public String getStrText() {
        return strText;
    }

    public void setStrText(String strText) {
        this.strText = strText;
    }

    public String getStrPrice_in() {
        return strPrice_in;
    }

    public void setStrPrice_in(String strPrice_in) {
        this.strPrice_in = strPrice_in;
    }

    public String getStrPrice_us() {
        return strPrice_us;
    }

    public void setStrPrice_us(String strPrice_us) {
        this.strPrice_us = strPrice_us;
    }

    public String getStrfree_id() {
        return strfree_id;
    }

    public void setStrfree_id(String strfree_id) {
        this.strfree_id = strfree_id;
    }

    public String getStrfree_name() {
        return strfree_name;
    }

    public void setStrfree_name(String strfree_name) {
        this.strfree_name = strfree_name;
    }
}
