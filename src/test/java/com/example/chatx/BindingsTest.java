/*
 * Inflates each generated view binding through one themed inflater and checks that one bound field
 * is set, so a layout that loses or renames a bound view fails here. Only the settings binding
 * also has its text checked, against the UPI ID line its layout shows.
 */
package com.example.chatx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.example.chatx.databinding.FragmentSettingsBinding;
import com.example.chatx.databinding.ItemChatBinding;
import com.example.chatx.databinding.ItemFavouriteUserBinding;
import com.example.chatx.databinding.ItemMessageReceiverBinding;
import com.example.chatx.databinding.ItemMessageSenderBinding;
import com.example.chatx.databinding.ItemSearchResultBinding;
import com.example.chatx.databinding.LayoutChatSettingsMenuBinding;
import com.example.chatx.databinding.LayoutVerifyingBinding;
import com.example.chatx.databinding.MessageSettingMenuBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Each view binding inflates its layout and finds every view it binds. */
public class BindingsTest extends AppHarness {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() {
        // The inflater carries the app theme, so theme attributes that the layouts refer to can
        // resolve while they inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ChatX));
        assertEquals("UPI ID: chatx@upi", FragmentSettingsBinding.inflate(inflater).upiIdText.getText().toString());
        // A non-null field shows that inflate found a view with that id; these bindings need
        // nothing more than that.
        assertNotNull(ItemChatBinding.inflate(inflater).chatLottie);
        assertNotNull(ItemFavouriteUserBinding.inflate(inflater).removeButton);
        assertNotNull(ItemMessageReceiverBinding.inflate(inflater).vvVideo);
        assertNotNull(ItemMessageSenderBinding.inflate(inflater).videoContainer);
        assertNotNull(ItemSearchResultBinding.inflate(inflater).youLabel);
        assertNotNull(LayoutChatSettingsMenuBinding.inflate(inflater).sortradio);
        assertNotNull(LayoutVerifyingBinding.inflate(inflater).lottieVerifying);
        assertNotNull(MessageSettingMenuBinding.inflate(inflater).optionStar);
    }
}
