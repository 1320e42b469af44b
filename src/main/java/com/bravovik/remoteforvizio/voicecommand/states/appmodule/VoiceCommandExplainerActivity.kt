package com.bravovik.remoteforvizio.voicecommand.states.appmodule

import base.BaseActivity

/** Explains the voice commands; its report button mails an issue. */
class VoiceCommandExplainerActivity : BaseActivity()
