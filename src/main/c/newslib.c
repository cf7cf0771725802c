/*
 * newslib: the natives of com.news.core.jni.JNITool.
 *
 * Cipher shared by the app and its server (mirror it exactly on the server side):
 *   key      = the 16 ASCII bytes "hZ7q#Lw2!nV9xR4k"
 *   encrypt  = b = UTF-8 bytes of the text; b[i] ^= key[i % 16]; standard Base64 of b
 *              (alphabet A-Z a-z 0-9 + /, '=' padding, no line breaks)
 *   decrypt  = the reverse; any text that is not such Base64 (wrong length, other characters,
 *              misplaced '=') gives null, and so does null
 *   encryptLog(s) = encrypt(s); the Context and apk path arguments are not used.
 * Text crosses JNI as String.getBytes("UTF-8") / new String(bytes, "UTF-8"), so every character
 * (also outside the BMP, and NUL) round-trips exactly.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const unsigned char KEY[] = "hZ7q#Lw2!nV9xR4k";
#define KEY_LEN 16

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static void xor_key(unsigned char *b, jsize n) {
    for (jsize i = 0; i < n; i++) {
        b[i] ^= KEY[i % KEY_LEN];
    }
}

static int b64_value(char c) {
    const char *p = c ? strchr(B64, c) : NULL;
    return p ? (int) (p - B64) : -1;
}

static jstring encrypt_text(JNIEnv *env, jstring text) {
    if (text == NULL) {
        return NULL;
    }
    jclass cls = (*env)->GetObjectClass(env, text);
    jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray arr = (jbyteArray) (*env)->CallObjectMethod(env, text, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env) || arr == NULL) {
        return NULL;
    }
    jsize n = (*env)->GetArrayLength(env, arr);
    unsigned char *b = malloc(n + 1);
    char *out = malloc((size_t) (n + 2) / 3 * 4 + 1);
    (*env)->GetByteArrayRegion(env, arr, 0, n, (jbyte *) b);
    xor_key(b, n);
    size_t o = 0;
    for (jsize i = 0; i < n; i += 3) {
        unsigned int v = b[i] << 16 | (i + 1 < n ? b[i + 1] << 8 : 0) | (i + 2 < n ? b[i + 2] : 0);
        out[o++] = B64[v >> 18 & 63];
        out[o++] = B64[v >> 12 & 63];
        out[o++] = i + 1 < n ? B64[v >> 6 & 63] : '=';
        out[o++] = i + 2 < n ? B64[v & 63] : '=';
    }
    out[o] = 0;
    jstring result = (*env)->NewStringUTF(env, out);
    free(b);
    free(out);
    return result;
}

static jstring decrypt_text(JNIEnv *env, jstring text) {
    if (text == NULL) {
        return NULL;
    }
    const char *s = (*env)->GetStringUTFChars(env, text, NULL);
    if (s == NULL) {
        return NULL;
    }
    size_t len = strlen(s);
    unsigned char *b = malloc(len / 4 * 3 + 1);
    jsize n = 0;
    int ok = len % 4 == 0;
    for (size_t i = 0; ok && i < len; i += 4) {
        int last = i + 4 == len;
        int pad = last && s[i + 3] == '=' ? (s[i + 2] == '=' ? 2 : 1) : 0;
        int c[4];
        for (int k = 0; k < 4; k++) {
            c[k] = k >= 4 - pad ? 0 : b64_value(s[i + k]);
            ok = ok && c[k] >= 0;
        }
        unsigned int v = c[0] << 18 | c[1] << 12 | c[2] << 6 | c[3];
        b[n++] = v >> 16 & 255;
        if (pad < 2) b[n++] = v >> 8 & 255;
        if (pad < 1) b[n++] = v & 255;
    }
    (*env)->ReleaseStringUTFChars(env, text, s);
    jstring result = NULL;
    if (ok) {
        xor_key(b, n);
        jbyteArray arr = (*env)->NewByteArray(env, n);
        (*env)->SetByteArrayRegion(env, arr, 0, n, (const jbyte *) b);
        jclass cls = (*env)->FindClass(env, "java/lang/String");
        jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
        result = (jstring) (*env)->NewObject(env, cls, init, arr, (*env)->NewStringUTF(env, "UTF-8"));
        if ((*env)->ExceptionCheck(env)) {
            result = NULL;
        }
    }
    free(b);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_news_core_jni_JNITool_encryptLog(JNIEnv *env, jclass clazz, jstring text) {
    return encrypt_text(env, text);
}

JNIEXPORT jstring JNICALL Java_com_news_core_jni_JNITool_encrypt(JNIEnv *env, jclass clazz, jobject context, jstring apkPath, jstring text) {
    return encrypt_text(env, text);
}

JNIEXPORT jstring JNICALL Java_com_news_core_jni_JNITool_decrypt(JNIEnv *env, jclass clazz, jobject context, jstring apkPath, jstring text) {
    return decrypt_text(env, text);
}
