package com.almenix.nfx.dom;

/**
 * A caller's Tag subclass, found by TagFactory for GALLERY_PORTFOLIO.
 */
public class GalleryPortfolioTag extends Tag
{
}
