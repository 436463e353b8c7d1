/*
 * Runs a list of image header parsers in order over one image source and returns the first answer
 * that is not unknown. The source can be a rewindable file descriptor, a markable stream or a byte
 * buffer. Each public entry point wraps its source in a TypeParser or OrientationParser callback.
 * getFirstType or getFirstOrientation then walks the list and calls that callback once per parser.
 * For descriptors and streams, the source is put back at its start after each parser, by rewinding
 * or by resetting to a mark, so the next parser reads from the beginning.
 */
package com.bumptech.glide.load;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderUtils {

  /**
   * Each parser gets a new buffered FileInputStream, opened on the descriptor after it has been
   * rewound. Afterwards the stream is closed and the descriptor rewound again in finally, so this
   * holds even when the parser throws.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder pfdSource, final ArrayPool arrayPool) {
    return getFirstOrientation(parsers, new OrientationParser() {
      @Override
      public int parseOrientation(ImageHeaderParser parser) {
        InputStream is = null;

        int orientation;
        try {
          is =
              new RecyclableBufferedInputStream(
                  new FileInputStream(pfdSource.rewindAndGet().getFileDescriptor()), arrayPool);
          orientation = parser.getOrientation(is, arrayPool);
        } catch (Throwable e) {
          // Any failure, whether from rewinding, opening or parsing, is rethrown unchecked. It
          // propagates out of getFirstOrientation, so later parsers in the list are not tried.
          throw sneakyThrow(e);
        } finally {

          if (is != null) {
            try {
              is.close();
            } catch (IOException e) {
              // Ignored.
            }
          }
          // Rewinds the descriptor for the next parser.
          try {
            pfdSource.rewindAndGet();
          } catch (IOException e) {
            throw sneakyThrow(e);
          }
        }
        return orientation;
      }
    });
  }

  /**
   * Uses the same open, parse, close and rewind cycle as getOrientation, but asks each parser for
   * the type, and getType is called without the array pool.
   */
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder pfdSource, final ArrayPool arrayPool) {
    return getFirstType(parsers, new TypeParser() {
      @Override
      public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) {
        InputStream is = null;

        ImageHeaderParser.ImageType type;
        try {
          is =
              new RecyclableBufferedInputStream(
                  new FileInputStream(pfdSource.rewindAndGet().getFileDescriptor()), arrayPool);
          type = parser.getType(is);
        } catch (Throwable e) {
          throw sneakyThrow(e);
        } finally {

          if (is != null) {
            try {
              is.close();
            } catch (IOException e) {
              // Ignored.
            }
          }
          // Rewinds the descriptor for the next parser.
          try {
            pfdSource.rewindAndGet();
          } catch (IOException e) {
            throw sneakyThrow(e);
          }

        }
        return type;
      }
    });
  }

  public static ImageHeaderParser.ImageType getTypeFromStream(
      List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) {
    // A null stream gives UNKNOWN without any parser being consulted.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // mark and reset are what let every parser reread the header. A stream without mark support is
    // wrapped in a pooled buffered stream, and that wrapper is the one used from here on.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    final InputStream finalIs = is;

    // The mark limit bounds how far a parser may read before reset is expected to return to the
    // marked start.
    is.mark(5242880); // 5mb.

    return getFirstType(
        parsers,
        new TypeParser() {
          @Override
          public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) {
            try {
              try {
                return parser.getType(finalIs);
              } finally {

                // Resetting in finally returns the stream to the mark whether the parser answers,
                // answers UNKNOWN or throws. The next parser therefore sees the header again.
                finalIs.reset();

              }
            } catch (Throwable e) {
              throw sneakyThrow(e);
            }
          }
        });
  }

  public static ImageHeaderParser.ImageType getTypeFromByteBuffer(
      List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) {
    // A null buffer gives UNKNOWN without any parser being consulted.
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    return getFirstType(
        parsers,
        new TypeParser() {
          @Override
          public ImageHeaderParser.ImageType parseType(ImageHeaderParser parser) {
            try {
              return parser.getType(byteBuffer);
            } catch (IOException e) {
              throw sneakyThrow(e);
            }
          }
        });
  }

  /**
   * Lets getFirstType stay independent of where the bytes come from: each entry point supplies how
   * one parser reads its source.
   */
  public interface TypeParser {
    ImageHeaderParser.ImageType parseType(ImageHeaderParser parser);
  }

  public interface OrientationParser {
    int parseOrientation(ImageHeaderParser parser);
  }

  /**
   * Returns the first type other than UNKNOWN, and an empty list gives UNKNOWN. For example, if
   * the parsers answer UNKNOWN and then PNG, the result is PNG and any parser after that is never
   * called.
   */
  public static ImageHeaderParser.ImageType getFirstType(List<ImageHeaderParser> parsers, TypeParser parser) {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser.ImageType type = parser.parseType(parsers.get(i));
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }



  public static int getOrientationFromStream(
      List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) {
    if (is == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    // Same wrapping rule as getTypeFromStream, so every parser can be replayed from the mark.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    final InputStream finalIs = is;

    is.mark(5242880); // 5mb.

    return getFirstOrientation(
        parsers,
        new OrientationParser() {
          @Override
          public int parseOrientation(ImageHeaderParser parser) {
            try {
              try {
                return parser.getOrientation(finalIs, byteArrayPool);
              } finally {

                // Runs even when the parser throws, so the caller also gets the stream back at its
                // marked position.
                finalIs.reset();

              }
            } catch (Throwable e) {
              throw sneakyThrow(e);
            }
          }
        });
  }

  /**
   * Returns the first orientation that differs from UNKNOWN_ORIENTATION, or that constant if every
   * parser answers it or the list is empty.
   */
  public static int getFirstOrientation(
      List<ImageHeaderParser> parsers, OrientationParser parser) {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = parsers.size(); i < size; i++) {
      int orientation = parser.parseOrientation(parsers.get(i));
      if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
        return orientation;
      }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  // Rethrows checked exceptions from the parsers without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
