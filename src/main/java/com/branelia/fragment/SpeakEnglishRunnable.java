/*
 * Speaks the English text of the fragment's currentWord, which is read when the runnable runs and
 * not when it was created.
 */
package com.branelia.fragment;

class SpeakEnglishRunnable implements Runnable
{
	final GameThinkLinkFragment fragment;
	SpeakEnglishRunnable(GameThinkLinkFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.speak(fragment.currentWord.englishStr);
	}
}
