package c.c.a.a;

public class a_2
{
	// Starts a builder that holds the text, for the caller to append to
	public static StringBuilder i(String text)
	{
		return new StringBuilder(text);
	}
}
