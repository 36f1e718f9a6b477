CREATE OR REPLACE PACKAGE DB2_FINGERPRINTER AS
  PROCEDURE TRANSLATE_SQL(sql_text IN CLOB, translated_text OUT CLOB);
  PROCEDURE TRANSLATE_ERROR(error_code IN BINARY_INTEGER, translated_code OUT BINARY_INTEGER, translated_sqlstate OUT VARCHAR2);
END DB2_FINGERPRINTER;
/
CREATE OR REPLACE PACKAGE BODY DB2_FINGERPRINTER AS
  PROCEDURE TRANSLATE_SQL(sql_text IN CLOB, translated_text OUT CLOB)
  AS LANGUAGE JAVA NAME 'translator.db2.Translator.translateSQL(oracle.sql.CLOB, oracle.sql.CLOB[])';
  PROCEDURE TRANSLATE_ERROR(error_code IN BINARY_INTEGER, translated_code OUT BINARY_INTEGER, translated_sqlstate OUT VARCHAR2)
  AS LANGUAGE JAVA NAME 'translator.db2.Translator.translateError(int, int[], java.lang.String[])';
END DB2_FINGERPRINTER;
/
