/*
 * One Robolectric test with native graphics checks that Neko's shared instance takes its room
 * rectangle from whichever surface was sized last. The room's surface is sized to 360×480, then
 * the room stops and its surface is destroyed. A 720×1280 wallpaper engine takes over. After the
 * wallpaper is hidden and the room resumes and is sized again, the rectangle is 360×480 once more.
 */
package com.evtevex.nyankorotalk;

import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evtevex.nyankorotalk.neko.Neko;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Back from the home screen, the room's cat walks in the room again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomAfterWallpaperTest {

    @Test
    public void roomTakesItsRoomBackFromTheWallpaper() {
        Host.names("タマ", "ケン");
        ActivityController<MainActivity> room = Robolectric.buildActivity(MainActivity.class).setup();
        Host.roomSurface(room.get(), 360, 480);

        // Home: the room's surface goes, the wallpaper shows on a bigger one.
        room.pause().stop();
        SurfaceView view = room.get().findViewById(R.id.main_surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(view).getFakeSurfaceHolder();
        // Every callback registered on the fake holder is told the surface is gone, as happens
        // when the room goes to the background.
        for (SurfaceHolder.Callback cb : h.getCallbacks()) {
            cb.surfaceDestroyed(h);
        }
        WallpaperService.Engine wallpaper = Host.wallpaper(720, 1280);
        assertEquals(new Rect(0, 0, 720, 1280), Neko.getInstance().getRoomRect());

        // Back to the room: its surface is sized again.
        wallpaper.onVisibilityChanged(false);
        room.restart().start().resume();
        Host.roomSurface(room.get(), 360, 480);
        assertEquals(new Rect(0, 0, 360, 480), Neko.getInstance().getRoomRect());
    }
}
