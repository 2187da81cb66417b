package com.car.app.voicenews;

public final class R {
}
