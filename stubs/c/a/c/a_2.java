/*
 * Stand-in for the engine's entity: a node of the scene graph with a position (top-left), a size,
 * a rotation in degrees about its centre, alpha, visibility and a z-index. Each frame it runs its
 * entity modifiers, its update handlers, then its attached children. Nothing is drawn.
 */
package c.a.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 implements b_2 {

	protected float x, y, width, height, rotation, alpha = 1;
	private boolean visible = true, disposed;
	private int zIndex;
	private a_2 parent;
	private final List<a_2> children = new ArrayList<>();
	private final List<c.a.c.d.f> modifiers = new ArrayList<>();
	private final List<c.a.b.d.c_2> handlers = new ArrayList<>();

	public a_2() {
	}

	public a_2(final float x, final float y, final float width, final float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void a(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	public float v() {
		return x;
	}

	public float w() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void c(final float degrees) {
		rotation = degrees;
	}

	public float l() {
		return rotation;
	}

	public void b(final float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	public void a(final boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void a(final int zIndex) {
		this.zIndex = zIndex;
	}

	/** Attaches a child, taking it from its former parent. */
	public void c(final b_2 child) {
		final a_2 entity = (a_2) child;
		if (entity.parent != null)
			entity.parent.a(entity);
		entity.parent = this;
		children.add(entity);
	}

	/** Detaches a child. */
	public boolean a(final b_2 child) {
		final a_2 entity = (a_2) child;
		if (!children.remove(entity))
			return false;
		entity.parent = null;
		return true;
	}

	public void p() {
		for (final a_2 child : children)
			child.parent = null;
		children.clear();
	}

	public boolean q() {
		return parent != null && parent.a(this);
	}

	public boolean x() {
		return parent != null;
	}

	/** Sorts the children by z-index, keeping the order of equal ones. */
	public void z() {
		children.sort((first, second) -> Integer.compare(first.zIndex, second.zIndex));
	}

	public void n() {
		disposed = true;
	}

	public void a(final c.a.c.d.f modifier) {
		modifiers.add(modifier);
	}

	public void a() {
		modifiers.clear();
	}

	public int s() {
		return modifiers.size();
	}

	public void a(final c.a.b.d.c_2 handler) {
		handlers.add(handler);
	}

	public boolean b(final c.a.b.d.c_2 handler) {
		return handlers.remove(handler);
	}

	public void b() {
		handlers.clear();
	}

	public List<a_2> getChildren() {
		return Collections.unmodifiableList(children);
	}

	/** One frame: modifiers, update handlers, then the children that are still attached. */
	public void onUpdate(final float seconds) {
		for (final c.a.c.d.f modifier : new ArrayList<>(modifiers)) {
			if (modifiers.contains(modifier)) {
				modifier.step(seconds, this);
				if (modifier.isFinished() && modifier.unregistersWhenFinished())
					modifiers.remove(modifier);
			}
		}
		update(handlers, seconds);
		for (final a_2 child : new ArrayList<>(children))
			if (child.parent == this)
				child.onUpdate(seconds);
	}

	/** Runs each handler that is still registered when its turn comes. */
	public static void update(final List<c.a.b.d.c_2> handlers, final float seconds) {
		for (final c.a.b.d.c_2 handler : new ArrayList<>(handlers))
			if (handlers.contains(handler))
				handler.a(seconds);
	}
}
