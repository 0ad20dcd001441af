// Stand-in for the consent types of play-services-measurement (not served here), under the name
// app/core/MultiTypeHolder imports.
package app.session;

/** What a consent setting covers, in the order the consent string lists them. */
public enum ConsentKind {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
