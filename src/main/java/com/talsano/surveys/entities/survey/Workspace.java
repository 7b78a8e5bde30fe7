package com.talsano.surveys.entities.survey;

/**
 * The workspace the surveys belong to; the stores keep it as a whole.
 */
public class Workspace {
}
