package com.almenix.nfx.dom;

/**
 * The document that a tree of tags belongs to.
 */
public class Document
{
}
