// Stand-in for the host platform's SDK marker annotation.
package kd.sdk.annotation;

public @interface SdkPublic {
}
