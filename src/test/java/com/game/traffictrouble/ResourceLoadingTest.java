/*
 * Checks how the sound loaders handle missing assets by pointing ResourceManager's context at an
 * empty AssetManager. Sounds set to null before the call stay null, and a sound still set keeps
 * the same object. Once the real context is back, the next call loads them.
 */
package com.game.traffictrouble;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loaders' paths for an asset that is missing: logged, left unset and tried again later. */
@RunWith(RobolectricTestRunner.class)
public class ResourceLoadingTest {

	@Test
	public void missingSoundsAreLeftUnsetAndLoadedOnTheNextCall() throws Exception {
		GameDriver game = new GameDriver();
		game.toTitle();
		ResourceManager resources = ResourceManager.getInstance();
		Context context = resources.context;
		// A new AssetManager made by reflection holds no assets, so every file the loaders open is
		// missing.
		AssetManager empty = AssetManager.class.getDeclaredConstructor().newInstance();
		resources.context = new ContextWrapper(context) {
			@Override
			public AssetManager getAssets() {
				return empty;
			}
		};
		// Click-up is left loaded, to show that a failed load neither replaces nor clears a sound
		// already present.
		c.a.a.f.a_2 click = ResourceManager.clickUpSound;
		ResourceManager.hornSound = null;
		resources.loadSoundEffects();
		assertNull(ResourceManager.hornSound);
		assertSame(click, ResourceManager.clickUpSound);
		ResourceManager.musicSound = null;
		ResourceManager.sirenSound = null;
		resources.loadMusicSounds();
		assertNull(ResourceManager.musicSound);
		assertNull(ResourceManager.sirenSound);

		// With the real context back, the same call loads the horn, so an earlier failure is not
		// remembered.
		resources.context = context;
		resources.loadSoundEffects();
		assertNotNull(ResourceManager.hornSound);
	}
}
