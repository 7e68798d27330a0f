/*
 * Reads a license file and turns it into a License. getPrograms splits the bytes into three blocks
 * of 500 values and decodes them with decodeArr. It then checks the checksum values at positions 0
 * and 499 and the fixed signature in verifyLic, and reads the license number, end date and option
 * values from fixed positions. It also writes the B2E size into the static
 * LoadProperties.b2eLicSize, so other code sees that value after this call.
 */
package pl.talnevik.lic.business;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import pl.talnevik.business.LoadProperties;
import pl.talnevik.lic.domain.License;

public class LicReader {
  public static String LIC_FILE_ERR = "Błędny plik licencji";
  public static int EREMINDER_PARAM_NO = 5;

  public License getPrograms(String filePath)
    throws Exception
  {
    // The file must hold at least 1500 bytes, because splitLicFile reads from offsets 0, 500 and
    // 1000; a shorter file throws ArrayIndexOutOfBoundsException.
    Path fileLocation = Paths.get(filePath, new String[0]);
    byte[] licBytes = Files.readAllBytes(fileLocation);

    short[] lic = new short[500];
    short[] licSecond = new short[500];
    short[] flags = new short[500];

    lic = splitLicFile(licBytes, 
      0);

    licSecond = splitLicFile(licBytes, 
      500);

    flags = splitLicFile(licBytes, 
      1000);
    

    lic = decodeArr(lic);

    // The second block is used only when its first raw value is non-zero. In that case each of its
    // values whose decoded flag is above 100 is raised by 100, and the block replaces the first.
    if (licSecond[0] > 0) {
      licSecond = decodeArr(licSecond);
      flags = decodeArr(flags);
      for (int i = 0; i < 500; i++) if (flags[i] > 100) licSecond[i] = ((short)(licSecond[i] + 100));
      lic = licSecond;
    }

    // checksum of bytes 1..498, stored in the first and the last byte
    short checkA = 0;
    short checkB = 0;
    for (int i = 1; i < 499; i++) {
      checkA = (short)((checkA + lic[i]) / 25);
      checkB = (short)((checkB + lic[i]) % 25);
    }
    checkA += 65;
    checkB += 65;
    // If the check fails and the value at 99 is at most 25, it is replaced by 255 minus itself (3
    // becomes 252) and the check runs once more.
    if ((checkA != lic[0]) || (checkB != lic[499]))
      if (lic[99] <= 25) {
        lic[99] = ((short)(255 - lic[99]));
        checkA = 0;
        checkB = 0;
        for (int i = 1; i < 499; i++) {
          checkA = (short)((checkA + lic[i]) / 25);
          checkB = (short)((checkB + lic[i]) % 25);
        }
        checkA += 65;
        checkB += 65;
      }
    if ((checkA != lic[0]) || (checkB != lic[499]))
      throw new Exception(LIC_FILE_ERR);
    verifyLic(fileLocation, lic);
    

    // Two values are read little-endian: 0x34 at 99 and 0x12 at 100 give 0x1234, which is 4660.
    byte[] licno = splitParamTable(99, 2, lic);
    byte[] yearTo = splitParamTable(101, 2, lic);
    

    byte[] paramsBool = splitParamTable(181, 32, lic);
    byte monthTo = (byte)lic[103];
    byte dayTo = (byte)lic[105];
    
    License license = new License();
    int licNoInt = convertShortArrToInt(licno);
    int yearToInt = convertShortArrToInt(yearTo);
    Date dateTo = connectDateElements(yearToInt, monthTo, dayTo);
    
    license.setLicNo(Integer.valueOf(licNoInt));
    license.setDateTo(dateTo);
  
    Boolean ereminderBool = Boolean.valueOf(paramsBool[EREMINDER_PARAM_NO] != 0 ? true : false);
    
    byte[] paramB2E = splitParamTable(153, 32, lic);
    // Only the first two of the 32 values from 153 count, because convertShortArrToInt reads a
    // single short; any non-zero size makes b2e true.
    Boolean b2e = Boolean.valueOf(convertShortArrToInt(paramB2E) != 0);
    
    int b2eLicSize = convertShortArrToInt(paramB2E);
    license.setB2eLicSize(Integer.valueOf(b2eLicSize));
    license.setB2e(b2e);
    LoadProperties.b2eLicSize = b2eLicSize;
    license.setEreminder(ereminderBool);
    
    return license;
  }
  
  /**
   * A zero year becomes 2048 before the parts are joined into a yyyy-MM-dd string and parsed.
   */
  private Date connectDateElements(int year, byte month, byte day) throws ParseException { if (year == 0) year = 2048;
    String dateStr = year + "-" + month + "-" + day;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date date = dateFormat.parse(dateStr);
    return date;
  }
  
  private int convertShortArrToInt(byte[] bytes) {
    ByteBuffer buffer = ByteBuffer.wrap(bytes);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    return buffer.getShort() & 0xFFFF;
  }
  
  private short[] splitLicFile(byte[] licBytes, int startFrom) {
    short[] tempArr = new short[500];
    int j = 0;
    for (int i = startFrom; i < startFrom + 500; i++) {
      short value = (short)(licBytes[i] & 0xFF);
      tempArr[j] = value;
      j++;
    }
    return tempArr;
  }
  
  private short[] decodeArr(short[] values) {
    // The loop walks back from index 499 to 1, so values[i - 2] is still undecoded when it is
    // used. At i = 500 the divisor is 500 % 13 + 1 = 7, and index 0 is never changed.
    for (int i = 500; i > 1; i--) {
      short x = (short)(values[(i - 2)] % (i % 13 + 1));
      x = (short)(values[(i - 1)] - x);
      if (x >= 0) {
        values[(i - 1)] = x;
      } else
        values[(i - 1)] = ((short)(byte)(x + 255));
    }
    return values;
  }
  
  // checks the program signature stored in the license
  private boolean verifyLic(Path licFileLoc, short[] lic) throws Exception {
    byte[] programValidPattern = { 5, 73, 78, 84, 32, 32 };
    byte[] licProgArr = splitParamTable(93, 6, lic);
    if (!Arrays.equals(programValidPattern, licProgArr)) 
      throw new Exception(LIC_FILE_ERR);  
    return true;
  }
  
  private byte[] splitParamTable(int from, int count, short[] values) {
    byte[] paramTmp = new byte[count];
    int j = 0;
    for (int i = from; i < from + count; i++) {
      paramTmp[j] = (byte)values[i];
      j++;
    }  
    return paramTmp;
  }
}
