package app.bridge;

/** A settings request; DefaultsHolder.getDefaultResult ignores it. */
public class SettingsRequest {
}
