CREATE OR REPLACE PACKAGE SYBASE_TRANSLATOR AS
  PROCEDURE TRANSLATE_SQL(sql_text IN CLOB, translated_text OUT CLOB);
  PROCEDURE TRANSLATE_ERROR(error_code IN BINARY_INTEGER, translated_code OUT BINARY_INTEGER, translated_sqlstate OUT VARCHAR2);
END SYBASE_TRANSLATOR;
/
CREATE OR REPLACE PACKAGE BODY SYBASE_TRANSLATOR AS
  PROCEDURE TRANSLATE_SQL(sql_text IN CLOB, translated_text OUT CLOB)
  AS LANGUAGE JAVA NAME 'translator.sybase.Translator.translateSQL(oracle.sql.CLOB, oracle.sql.CLOB[])';
  PROCEDURE TRANSLATE_ERROR(error_code IN BINARY_INTEGER, translated_code OUT BINARY_INTEGER, translated_sqlstate OUT VARCHAR2)
  AS LANGUAGE JAVA NAME 'translator.sybase.Translator.translateError(int, int[], java.lang.String[])';
END SYBASE_TRANSLATOR;
/
