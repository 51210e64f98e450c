// Stand-in for firebase-storage's StorageReference, written from the app's calls: an object path
// in the local store; putFile copies the bytes read through the ContentResolver, getDownloadUrl
// answers the file:// URI of the stored copy.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String ruta;

    StorageReference(FirebaseStorage storage, String ruta) {
        this.storage = storage;
        this.ruta = ruta;
    }

    public StorageReference child(String nombre) {
        return new StorageReference(storage, ruta.isEmpty() ? nombre : ruta + "/" + nombre);
    }

    /** Copies the content of uri (file://, content:// or android.resource://) into the store. */
    public UploadTask putFile(Uri uri) {
        File destino = new File(storage.carpeta, ruta);
        destino.getParentFile().mkdirs();
        try (InputStream in = storage.context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(destino)) {
            byte[] buffer = new byte[8192];
            int leidos;
            while ((leidos = in.read(buffer)) != -1) {
                out.write(buffer, 0, leidos);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException e) {
            destino.delete();
            return new UploadTask(Tasks.forException(e));
        }
    }

    /** Fails when nothing was uploaded under this path. */
    public Task<Uri> getDownloadUrl() {
        File archivo = new File(storage.carpeta, ruta);
        if (!archivo.isFile()) {
            return Tasks.forException(new FileNotFoundException("No existe el objeto " + ruta));
        }
        return Tasks.forResult(Uri.fromFile(archivo));
    }
}
