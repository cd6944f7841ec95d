/* The app's native library: the backend's URLs, under BACKEND_URL, which the build passes in from its setting. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_zenratra_zenratra_ActivitySplsh_S_1url(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BACKEND_URL "config");
}

JNIEXPORT jstring JNICALL Java_com_zenratra_zenratra_ActivitySplsh_S_1url2(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BACKEND_URL "api/");
}

JNIEXPORT jstring JNICALL Java_com_zenratra_zenratra_ActivitySplsh_S_1more_1apps(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BACKEND_URL "moreApps");
}
