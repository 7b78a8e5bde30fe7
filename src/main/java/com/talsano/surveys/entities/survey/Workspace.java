package com.talsano.surveys.entities.survey;

/**
 * The workspace the surveys belong to.
 */
public class Workspace {
    public String id;
    public String name;

    public Workspace() {
    }

    public Workspace(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
