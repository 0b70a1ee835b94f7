/*
 * Stand-in for the engine's text: an entity holding the string it shows in its font.
 */
package c.a.c.i;

public class b_2 extends c.a.c.a_2 {

	private final org.andengine.opengl.a.a_2 font;
	private String text;

	public b_2(final float x, final float y, final org.andengine.opengl.a.a_2 font, final String text,
			final int maxCharacters, final Object vertexBufferManager) {
		// The text's size stays 0 by 0. The engine's text takes its size from the string in its
		// font.
		super(x, y, 0, 0);
		this.font = font;
		this.text = text;
	}

	public void a(final String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
