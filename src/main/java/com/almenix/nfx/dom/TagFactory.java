package com.almenix.nfx.dom;

/**
 * Maps a tag name to a class in com.almenix.nfx.dom and falls back to plain Tag when that class
 * cannot be loaded.
 */
public class TagFactory
{

	/**
	  * Creates a new Tag (or subclass) based on the tag name
	  *
	  * @param document
	  * @param tagName the name of the tag
	  * @param level the level or indent depth of the tag
	  * @return the new Tag
	  */
	public static Tag createTag(Document document, String tagName, int level)
		throws InstantiationException, IllegalAccessException
	{
		Class classInstance = null;
		Tag newTag = null;
		
		String className = getClassNameForTag(tagName);
		
		// Any Throwable from loading means the default Tag. Failures from newInstance below are
		// not caught and reach the caller.
		try
		{
			//  Look for the class
			classInstance = Class.forName("com.almenix.nfx.dom." + className);
		}
		catch (Throwable t)
		{
			//	The class not found so just return a default Tag
			return new Tag(document, tagName, level);
		}
	
	
		//	Found a class for the tag so dynamically create a custom Tag object
		newTag = (Tag) classInstance.newInstance();
		// The custom class needs a public no-arg constructor. Its own name is kept unless it left
		// the name null or empty.
		newTag.setDocument(document);
		newTag.setLevel(level);
		if ( newTag.getName() == null || newTag.getName().length() == 0 )
			newTag.setName(tagName);

		return newTag;
	}

	
	/*
	 * Converts text to custom Tag class names according to the following convention:
	 *
	 * lowercase all letters, drop non-letters, uppercase the letters following
	 * underscores, uppercase the first letter and append the word "Tag"
	 *
	 * For example:
	 *
	 *      GALLERY_PORTFOLIO maps to galleryPortfolio and concatenates to GalleryPortfolioTag
	 */
	public static String getClassNameForTag(String tagName)
	{
		// Names longer than 64 characters make getChars throw. Unused slots stay '\0', which is
		// not a letter, so they are skipped.
		char cc[] = new char[64];

		tagName.getChars(0, tagName.length(), cc, 0);

		int count = 0;
		// Count the alphabetic characters of the tag
		for ( int i=0; i < cc.length; i++ )
		{
			if ( Character.isLetter(cc[i]) ) count++;
		}

		char newChars[] = new char[count];
		count = 0;

		boolean uppercaseNext = false;

		for ( int i=0; i < cc.length; i++ )
		{
			if ( Character.isLetter(cc[i]) )
			{
				if ( uppercaseNext == false )
					newChars[count] = Character.toLowerCase(cc[i]);
				else
					newChars[count] = Character.toUpperCase(cc[i]);
				count++;
			}

			// The flag affects only the very next character. In "A_1B" the '1' clears it, so B
			// stays lowercase.
			if ( cc[i] == '_' )
				uppercaseNext = true;
			else
				uppercaseNext = false;
		}

		//  Make the first letter uppercased
		newChars[0] = Character.toUpperCase(newChars[0]);

		// A name with no letters leaves newChars empty, and the index 0 write above throws.
		return String.valueOf(newChars) + "Tag";
	}
}
