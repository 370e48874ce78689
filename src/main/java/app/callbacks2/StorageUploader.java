package app.callbacks2;

public final class StorageUploader {

    public static ga.b0_2 uploadBytes(String filePath, byte[] data) {
        return ga.c_2.c().e().b(filePath).l(data);
    }
}
