/*
 * A plain mutable holder with five String fields, each with a getter and a setter and no
 * validation. Every field stays null until it is set.
 */
package com.quarovex.mvp.model;

/**
 * One contact entry of a utility or category; sent as an element of categoryArr.
 */
public class ContactInformation {

    private String contact_person_name;
    private String contact_number;
    private String description;
    /**
     * master_id and type accept any string; nothing in this class limits their values.
     */
    private String master_id;
    private String type;

    public String getContact_person_name() {
        return contact_person_name;
    }

    public void setContact_person_name(String contact_person_name) {
        this.contact_person_name = contact_person_name;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
