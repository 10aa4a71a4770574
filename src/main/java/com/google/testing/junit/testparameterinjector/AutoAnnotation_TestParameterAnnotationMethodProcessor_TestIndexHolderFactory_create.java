/*
 * Holds a method index, a parameters index and a test class name as an instance of the
 * TestIndexHolder annotation type, so the values can travel where an annotation is expected.
 * toString renders them in annotation syntax and quotes the name through appendQuoted and
 * appendWithZeroPadding. equals and hashCode work on member values, so any TestIndexHolder
 * implementation with the same three values matches.
 */
package com.google.testing.junit.testparameterinjector;

final class AutoAnnotation_TestParameterAnnotationMethodProcessor_TestIndexHolderFactory_create implements TestParameterAnnotationMethodProcessor.TestIndexHolder {
  private final int methodIndex;

  private final int parametersIndex;

  private final String testClassName;

  AutoAnnotation_TestParameterAnnotationMethodProcessor_TestIndexHolderFactory_create(int methodIndex, int parametersIndex, String testClassName) {
    this.methodIndex = methodIndex;
    this.parametersIndex = parametersIndex;
    // Only the name is null-checked, since the ints cannot be null; equals and hashCode later call
    // methods on the name without guarding it.
    if (testClassName == null) {
      throw new NullPointerException("Null testClassName");
    }
    this.testClassName = testClassName;
  }

  @Override
  public Class<? extends TestParameterAnnotationMethodProcessor.TestIndexHolder> annotationType() {
    return TestParameterAnnotationMethodProcessor.TestIndexHolder.class;
  }

  @Override
  public int methodIndex() {
    return methodIndex;
  }

  @Override
  public int parametersIndex() {
    return parametersIndex;
  }

  @Override
  public String testClassName() {
    return testClassName;
  }

  @Override
  public String toString() {
    // Example: indexes 1 and 3 with name Foo render as TestIndexHolder(methodIndex=1,
    // parametersIndex=3, testClassName="Foo") after the fully qualified prefix.
    StringBuilder sb = new StringBuilder(
        "@com.google.testing.junit.testparameterinjector.TestParameterAnnotationMethodProcessor.TestIndexHolder(");
    sb.append("methodIndex=");
    sb.append(this.methodIndex);
    sb.append(", parametersIndex=");
    sb.append(this.parametersIndex);
    sb.append(", testClassName=");
    appendQuoted(sb, this.testClassName);
    sb.append(')');
    return sb.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any implementation of the annotation type, not only this class, and reads the other
    // side through its accessors.
    if (o instanceof TestParameterAnnotationMethodProcessor.TestIndexHolder) {
      TestParameterAnnotationMethodProcessor.TestIndexHolder that = (TestParameterAnnotationMethodProcessor.TestIndexHolder) o;
      return this.methodIndex == that.methodIndex()
          && this.parametersIndex == that.parametersIndex()
          && this.testClassName.equals(that.testClassName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Annotation.hashCode contract: the per-member hashes are summed.
    return (0xfbdf6c0f ^ this.methodIndex)
        + (0xa1ad6af8 ^ this.parametersIndex)
        + (this.testClassName.hashCode() ^ 0x82a9dccf);
  }

  /**
   * Wraps s in double quotes and escapes it like a Java string literal; for example, a"b becomes
   * "a\"b".
   */
  private static void appendQuoted(StringBuilder sb, String s) {
    sb.append('"');
    for (int i = 0, len = s.length(); i < len; i++) {
      char c = s.charAt(i);
      switch (c) {
        case '\n':
          sb.append("\\n");
          break;

        case '\r':
          sb.append("\\r");
          break;

        case '"':
        case '\\':
        case '\'':
          sb.append('\\').append(c);
          break;

        case '\t':
          sb.append("\\t");
          break;

        default:
          // Other control characters become a backslash and three octal digits, so char 1 gives
          // \001.
          if (c < ' ') {
            sb.append('\\');
            appendWithZeroPadding(sb, Integer.toOctalString(c), 3);
          } else if (c >= 0x7f && !Character.isLetter(c)) {
            sb.append("\\u");
            appendWithZeroPadding(sb, Integer.toHexString(c), 4);
          } else {
            sb.append(c);
          }
          break;

      }
    }
    sb.append('"');
  }

  /**
   * Left-pads s with zeros to len characters; a string already that long or longer is appended
   * unchanged because the loop does not run.
   */
  private static void appendWithZeroPadding(StringBuilder sb, String s, int len) {
    for (int i = len - s.length(); i > 0; i--) {
      sb.append('0');
    }
    sb.append(s);
  }

}
