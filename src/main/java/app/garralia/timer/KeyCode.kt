package app.garralia.timer

/**
 * The keys DeviceService.sendKey sends; pressKeys matches a request by the part after the last '_'.
 */
@Suppress("EnumEntryName")
enum class KeyCode {
    navigation_up, navigation_down, navigation_left, navigation_right, navigation_select,
    volume_vol_up, volume_vol_down, volume_mute, channel_chan_up, channel_chan_down, channel_last_channel,
    general_power, general_menu, general_settings, general_info, general_home, general_back, general_exit,
    general_cc, general_pic, general_screen, media_play, media_pause, media_ff, media_rew,
}
