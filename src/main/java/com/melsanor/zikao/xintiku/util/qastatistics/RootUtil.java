/*
 * Runs shell commands through the su binary, with no shared state between methods. runAsRoot and
 * isRootAvailable write commands into an interactive su shell's stdin, end with exit, and judge
 * success by exit code 0. execCommand instead passes the command with su -c and collects its
 * stdout lines. Each method closes its stream and destroys the process in finally.
 */
package com.melsanor.zikao.xintiku.util.qastatistics;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RootUtil {

    /**
     * Returns true only when su exits with code 0 after running the command; any exception yields
     * false.
     */
    public static boolean runAsRoot(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());

            // The trailing exit makes the su shell terminate so waitFor can return.
            os.writeBytes(command+"\n");
            os.writeBytes("exit\n");

            os.flush();
            int i = process.waitFor();

            return i == 0;
        } catch (Exception ex) {

        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                //nothing
            }
        }
        return false;

    }

    /**
     * Returns null if su could not be started, and an empty list if it printed nothing; exit
     * status and stderr are not examined.
     */
    public static List<String> execCommand(String command) {
        List<String> result = null;
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
//            运行su并开始读
            process = Runtime.getRuntime().exec(new String[]{"su", "-c", command});
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            result = new ArrayList<String>();
            // Blocks until the process closes stdout, which normally means the command has
            // finished.
            while ((line = bufferedReader.readLine()) != null) {
                result.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * Checks if the phone is rooted.
     *
     * @return <code>true</code> if the phone is rooted, <code>false</code> otherwise.
     */
    public static boolean isRootAvailable() {
        // Sends only exit to su, so code 0 means a root shell was granted; exec throwing when su
        // is missing returns false.
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            int i = process.waitFor();
            return i == 0;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
