/*
 * Stand-in for the app's native library "native-lib", which holds its hidden ad unit ids. The ids
 * stay hidden: each function answers an empty string, and the ad stand-ins in stubs/ need none.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_lorlatec_jpgtopngconvertor_Utils_Ad_1Global_strPublisherId(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_lorlatec_jpgtopngconvertor_Utils_Ad_1Global_strAdBanner(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_lorlatec_jpgtopngconvertor_Utils_Ad_1Global_strAdFull(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_lorlatec_jpgtopngconvertor_Utils_Ad_1Global_strADNATIVE(JNIEnv *env, jclass cls) { return empty(env); }
