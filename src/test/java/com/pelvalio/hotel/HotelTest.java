/*
 * Checks that Hotel.dispose reaches the screen's own dispose, using a mocked Screen set directly
 * rather than running create.
 */
package com.pelvalio.hotel;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Screen;
import org.junit.Test;

/**
 * Closing the game reaches the screen's dispose.
 */
public class HotelTest extends GdxTest {
    @Test
    public void closingDisposesTheScreen() {
        Hotel hotel = new Hotel();
        Screen play = mock(Screen.class);
        hotel.setScreen(play);
        hotel.dispose();
        verify(play).dispose();
    }
}
